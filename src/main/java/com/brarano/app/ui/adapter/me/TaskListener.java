/*
 * Receives taps on daily task rows, identified by task id.
 */
package com.brarano.app.ui.adapter.me;

public interface TaskListener {
    void onTaskClick(String taskId);

    void onTaskComplete(String taskId);
}
