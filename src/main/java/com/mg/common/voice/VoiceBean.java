/*
 * Holds the address of one voice-pack sound file, read and written through its getter and setter.
 */
package com.mg.common.voice;

/**
 * One entry of the voice pack: the address of a sound file that VoiceHelper downloads and plays
 * from its local copy.
 */
public class VoiceBean {
    private String voiceurl;

    public String getVoiceurl() {
        return voiceurl;
    }

    public void setVoiceurl(String voiceurl) {
        this.voiceurl = voiceurl;
    }
}
