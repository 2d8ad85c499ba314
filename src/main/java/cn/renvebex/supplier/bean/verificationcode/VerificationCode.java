/*
 * Verification code reply: a message and a result flag, without envelope.
 */
package cn.renvebex.supplier.bean.verificationcode;

public class VerificationCode {
    public String msg;
    public boolean result;
}
