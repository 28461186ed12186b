package com.brarano.app.logic.protocol.bean;

import java.io.Serializable;

/** A daily task of the task list (reply 118). */
public class TaskResponse {
    public static class Task implements Serializable {
        private String taskId;
        private String title;
        private int diamond;
        /** 0 open, 1 done with its reward to claim, 2 reward taken. */
        private int status;
        private Button button;

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public int getDiamond() {
            return diamond;
        }

        public int getStatus() {
            return status;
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
