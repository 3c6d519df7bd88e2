/*
 * Wraps progress updates for the room upgrade activity as an attachment whose type is fixed at 26
 * and whose payload is a ProgressInfo. Gson fills ProgressInfo from the JSON keys named in each
 * @SerializedName, and the class then exposes the four values through getters only, with no
 * setters.
 */
package com.lantaren.bean.msgattachments;

import velrera.BaseAttachment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 升级活动: 进度
 */
public final class LantaRenActProgressAttachment extends BaseAttachment<LantaRenActProgressAttachment.ProgressInfo> implements Serializable {
    /**
     * Matches the code given to VOICE_ROOM_ACT_UPGRADE_PROGRESS in LantaRenMsgTypeEnum, 26.
     */
    @Override
    public final int getType() {
        return 26;
    }

    /**
     * Every amount and the percentage are held as String, exactly as received, so any arithmetic
     * or bar drawing needs a parse that can fail on an empty or non-numeric value.
     */
    public static final class ProgressInfo {
        // 当前已经完成的进度
        @SerializedName("activityGearCompletedDiamondNum")
        private String activityGearCompletedDiamondNum;
        // 当前下档进度
        @SerializedName("activityGearDiamondNum")
        private String activityGearDiamondNum;
        // 当前进阶百分比
        @SerializedName("activityGearProgress")
        private String activityGearProgress;

        /**
         * The JSON key is currentGearIndex while the field is named currentActIndex; renaming the
         * field keeps the wire format, but changing the annotation breaks reading existing
         * messages.
         */
        @SerializedName("currentGearIndex")
        private Integer currentActIndex;

        /**
         * Stores the four values as given with no checks, so any of them may be null.
         */
        public ProgressInfo(String activityGearCompletedDiamondNum, String activityGearDiamondNum, String activityGearProgress, Integer currentActIndex) {
            this.activityGearCompletedDiamondNum = activityGearCompletedDiamondNum;
            this.activityGearDiamondNum = activityGearDiamondNum;
            this.activityGearProgress = activityGearProgress;
            this.currentActIndex = currentActIndex;
        }

        public final Integer getCurrentActIndex() {
            return currentActIndex;
        }

        public final String getActivityGearProgress() {
            return activityGearProgress;
        }

        public final String getActivityGearDiamondNum() {
            return activityGearDiamondNum;
        }

        public final String getActivityGearCompletedDiamondNum() {
            return activityGearCompletedDiamondNum;
        }
    }
}
