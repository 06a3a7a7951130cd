/*
 * Response listing a live scene's audience. Each member carries an id, a nickname and a
 * forbidden-words flag, all as text.
 */
package com.syravo.xg.network.models.responses.living;

import java.util.List;

import java.io.Serializable;

public class LiveSceneAudienceListResponse implements Serializable {
    List<Audience> audienceList;

    public List<Audience> getAudienceList() {
        return audienceList;
    }

    public static class Audience implements Serializable {
        String memberId;
        String nickName;
        String isForbiddenWords;

        public String getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIsForbiddenWords() {
            return isForbiddenWords;
        }

        /**
         * Only the flag is settable, so a caller can change one audience entry in place without
         * rebuilding the list.
         */
        public void setIsForbiddenWords(String isForbiddenWords) {
            this.isForbiddenWords = isForbiddenWords;
        }
    }
}
