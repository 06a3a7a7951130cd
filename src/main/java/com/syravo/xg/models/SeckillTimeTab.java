/*
 * Describes one seckill time slot: its begin and end times, the current time, a copy of that time,
 * a type, a resource type and display strings. The time left on the slot's countdown is worked out
 * on demand from these values. Callers update currentTime, then call getLastTime() to get the
 * remaining time.
 */
package com.syravo.xg.models;

public class SeckillTimeTab {
    private long beginTime;
    private long endTime;
    private boolean selected;
    private long currentTime;
    /**
     * Kept apart from currentTime. Only its setter and getter use it, and the countdown does not
     * read it.
     */
    private long currentCopyTime;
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

    public long getCurrentTime() {
        return currentTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public long getCurrentCopyTime() {
        return currentCopyTime;
    }

    public int getType() {
        return type;
    }

    /** The time left at the current time until the slot begins (types 2 and 4, not begun), else until it ends. */
    public LastTime getLastTime() {
        // Types 2 and 4 count down to beginTime and every other type counts down to endTime, with
        // the result floored at 0. For example, type 2 with beginTime 1000 and currentTime 400
        // gives 600, and type 1 with endTime 900 and currentTime 1000 gives 0. If lastTime is
        // null, this line throws a NullPointerException. Each call overwrites recLen on the same
        // shared object.
        lastTime.recLen = Math.max(0, (type == 2 || type == 4 ? beginTime : endTime) - currentTime);
        return lastTime;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setCurrentCopyTime(long currentCopyTime) {
        this.currentCopyTime = currentCopyTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public String getStartHoursMin() {
        return startHoursMin;
    }

    /**
     * recLen is written only by the outer getLastTime. The type field here is separate from the
     * outer slot's type.
     */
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
