/*
 * Extends the avatar and account data of AvatarInfo with login-time preferences: sound and vibrate
 * flags, an email and a device id.
 */
package com.midalin.core.model.ttaccountv3;

public class LoginSettings extends AvatarInfo {
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    private String email;
    private String deviceId;

    /**
     * Sound and vibrate start off and email starts empty, but deviceId is not assigned here, so
     * getDeviceId returns null until setDeviceId is called.
     */
    public LoginSettings() {
    	super();
        soundEnabled = false;
        vibrateEnabled = false;
        email = "";
    }
    
    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
