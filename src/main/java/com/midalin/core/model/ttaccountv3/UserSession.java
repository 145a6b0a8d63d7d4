/*
 * Extends AvatarInfo with login-session state: auto-login and remember-password flags, a session
 * id, a nickname and a signature.
 */
package com.midalin.core.model.ttaccountv3;

public class UserSession extends AvatarInfo {
    private boolean autoLogin;
    private boolean rememberPassword;
    private String sessionId;
    private String nickname;
    private String signature;

    /**
     * The three strings start empty. The two boolean flags are not assigned, so they take Java's
     * default of false, and AvatarInfo's constructor runs implicitly first.
     */
    public UserSession()
    {
        sessionId = "";
        nickname = "";
        signature = "";
    }

    public boolean isAutoLogin() {
    	return autoLogin;
    }
    
    public void setAutoLogin(boolean autoLogin) {
    	this.autoLogin = autoLogin;
    }
    
    public boolean isRememberPassword() {
    	return rememberPassword;
    }
    
    public void setRememberPassword(boolean rememberPassword) {
    	this.rememberPassword = rememberPassword;
    }
    
    public String getSessionId() {
    	return sessionId;
    }
    
    public void setSessionId(String sessionId) {
    	this.sessionId = sessionId;
    }
    
        
    public String getNickname() {
		return nickname;
	}

    public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
}
