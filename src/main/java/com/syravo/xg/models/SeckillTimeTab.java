package com.syravo.xg.models;

public class SeckillTimeTab {
    private long beginTime;
    private boolean selected;
    private String currentTime;
    private String currentCopyTime;
    private int type;
    private LastTime lastTime;
    private String resourceType;
    private String beginTimeStr;
    private String startHoursMin;

    public long getBeginTime() {
        return beginTime;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getCurrentCopyTime() {
        return currentCopyTime;
    }

    public int getType() {
        return type;
    }

    public LastTime getLastTime() {
        return lastTime;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setCurrentCopyTime(String currentCopyTime) {
        this.currentCopyTime = currentCopyTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public String getStartHoursMin() {
        return startHoursMin;
    }

    public static class LastTime {
        private long recLen;
        private int type;
        private String curturnType;

        public long getRecLen() {
            return recLen;
        }

        public int getType() {
            return type;
        }

        public String getCurturnType() {
            return curturnType;
        }
    }
}
