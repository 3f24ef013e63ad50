package cn.telvobex.feparks.model.event;

/** The user logged out. */
public class LogoutEvent {
}
