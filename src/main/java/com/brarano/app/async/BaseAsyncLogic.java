package com.brarano.app.async;

import com.brarano.app.base.BaseLogic;

/** A logic whose replies are handled off the main thread first (see BaseLogic). */
public abstract class BaseAsyncLogic extends BaseLogic {
}
