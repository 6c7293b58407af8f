/*
 * Holds the details of one music track as plain fields: singer, title, album, a play-status code,
 * a volume level and an app id. It has getters and setters and no logic of its own.
 */
package com.evmero.protocol.model.datas;

public class MusicData {
    private String singerName;
    private String musicName;
    private String musicAlbum;
    private int palyStatus;
    private int musicVoiceLevel;
    private String musicAppId;


    /**
     * The volume level comes before the play status in the parameter order, which differs from the
     * field order. This constructor does not set musicAppId, so it stays null until setMusicAppId
     * is called.
     */
    public MusicData(String singerName, String musicName, String musicAlbum, int musicVoiceLevel, int playStatus) {

        this.singerName = singerName;
        this.musicName = musicName;
        this.musicAlbum = musicAlbum;
        this.palyStatus = playStatus;
        this.musicVoiceLevel=musicVoiceLevel;
    }

    public String getMusicAppId() {
        return musicAppId;
    }

    public void setMusicAppId(String musicAppId) {
        this.musicAppId = musicAppId;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicAlbum() {
        return musicAlbum;
    }

    public int getPalyStatus() {
        return palyStatus;
    }

    public int getMusicVoiceLevel() {
        return musicVoiceLevel;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicAlbum(String musicAlbum) {
        this.musicAlbum = musicAlbum;
    }

    public void setPalyStatus(int palyStatus) {
        this.palyStatus = palyStatus;
    }

    public void setMusicVoiceLevel(int musicVoiceLevel) {
        this.musicVoiceLevel = musicVoiceLevel;
    }

    @Override
    public String toString() {
        // Printed with the MusicBean label, and musicAppId is not included.
        return "MusicBean{" +
                "singerName='" + singerName + '\'' +
                ", musicName='" + musicName + '\'' +
                ", musicAlbum='" + musicAlbum + '\'' +
                ", palyStatus=" + palyStatus +
                ", musicVoiceLevel=" + musicVoiceLevel +
                '}';
    }
}
