/*
 * Receives the push alias-registration result started by AutoLoginCallback; it keeps that owner
 * but ignores the result.
 */
package cn.renvebex.supplier.activity.login;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AutoLoginAliasCallback implements TagAliasCallback {

    final AutoLoginCallback owner;

    AutoLoginAliasCallback(AutoLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {

    }
}
