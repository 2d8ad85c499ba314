/*
 * Receives the push alias-registration result started by LoginCallback; the owner is stored but
 * the result is ignored.
 */
package cn.renvebex.supplier.activity.login;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class LoginAliasCallback implements TagAliasCallback {

    final LoginCallback owner;

    LoginAliasCallback(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {

    }
}
