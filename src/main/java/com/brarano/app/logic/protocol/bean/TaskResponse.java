package com.brarano.app.logic.protocol.bean;

import java.io.Serializable;

/** A daily task of the task list (reply 118). */
public class TaskResponse {
    public static class Task implements Serializable {
        private String taskId;
        private int status;
        private Button button;

        public String getTaskId() {
            return taskId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Button getButton() {
            return button;
        }
    }

    /** The task's button: jumpui names the in-app page it opens. */
    public static class Button implements Serializable {
        public String jumpui;
    }
}
