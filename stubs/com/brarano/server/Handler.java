package com.brarano.server;

/** Answers one request code of the stand-in server; the returned object becomes the reply's data. */
public interface Handler {
    Object handle(Call call) throws Exception;
}
