/*
 * Holds the user details handed to the game layer and answers login and binding questions from two
 * codes: bindType 1 or 2 and the loginType strings "5", "6" and "0". The constructor fixes
 * loginType and bindType; only id, token, nickname and avatar have setters.
 */
package com.pelvobex.southeastasia.sdk.extra;

public class PelvoBexUserInfo {
    //User id
    private String userId;
    //User token
    private String userToken;
    //User name
    private String nickName;
    //User head
    private String avatarUrl;
    //User type
    private String loginType;
    //bind
    private int bindType;


    public PelvoBexUserInfo(String userId, String userToken, String nickName, String avatarUrl, String loginType, int bindType){
        this.userId = userId;
        this.userToken = userToken;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.loginType = loginType;
        this.bindType = bindType;
    }
    
    public String getAvatarurl(){
        return this.avatarUrl;
    }

    
    public String getNickName(){
        return this.nickName;
    }

    
    public String getUserId(){
        return this.userId;
    }
    
    public String getUserToken(){
        return this.userToken;
    }

    /**
     * bindType holds one value, so isBindFaceBook and isBindGoogle cannot both be true; any value
     * other than 1 or 2 makes both false.
     */
    public boolean isBindFaceBook(){
        return this.bindType == 1;
    }

    public boolean isBindGoogle(){
        return this.bindType == 2;
    }

    public boolean isFacebook(){
        // loginType must be non-null here and in isGoogle and isGuest, since equals is called on
        // it; the match is exact, so "05" is not Facebook.
        return this.loginType.equals("5");
    }

    public boolean isGoogle(){
        return this.loginType.equals("6");
    }

    public boolean isGuest(){
        return this.loginType.equals("0");
    }

    public void setAvatarurl(String avatarUrl){
        this.avatarUrl = avatarUrl;
    }

    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    public void setUserToken(String userToken){
        this.userToken = userToken;
    }

}
