/*
 * The outer class has no members. It only groups two nested holders that track a picture or a
 * video being published, each with an int status, a local path and a url.
 */
package com.syravo.xg.models;

public class PublishDynamicPictureModel {
    /**
     * Tracks one picture. The status is a plain int, so its meaning comes from whoever sets it.
     * The gotoDownLoad flag defaults to false.
     */
    public static class Picture {
        private int status;
        private String path;
        private String url;
        private boolean gotoDownLoad;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isGotoDownLoad() {
            return gotoDownLoad;
        }

        public void setGotoDownLoad(boolean gotoDownLoad) {
            this.gotoDownLoad = gotoDownLoad;
        }
    }

    /**
     * Tracks one video with the same status, path and url fields as Picture, plus a progress value
     * in place of the download flag.
     */
    public static class Video {
        private int status;
        private String path;
        private String url;
        /**
         * Progress is an int. Its setter stores any value as given, with no range check.
         */
        private int pogress;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPogress() {
            return pogress;
        }

        public void setPogress(int pogress) {
            this.pogress = pogress;
        }
    }
}
