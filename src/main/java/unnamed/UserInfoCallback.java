package unnamed;

import com.talratra.guang.base.beans.UserInfo;

public interface UserInfoCallback {
    void onUserInfoReceived(UserInfo userInfo);
    void onStringReceived(String string);
}
