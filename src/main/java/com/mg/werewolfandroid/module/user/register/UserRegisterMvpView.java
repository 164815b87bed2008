/*
 * View contract for registration: reporting success and leaving for the home screen.
 */
package com.mg.werewolfandroid.module.user.register;

import com.mg.werewolfandroid.module.base.MvpView;
import com.torratix.greendao.BaseBean;

public interface UserRegisterMvpView extends MvpView {

    void showSuccess(BaseBean bean);

    void navigateToHome();
}
