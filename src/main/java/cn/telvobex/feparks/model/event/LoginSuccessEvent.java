package cn.telvobex.feparks.model.event;

/** A login went through and the user was saved. */
public class LoginSuccessEvent {
}
