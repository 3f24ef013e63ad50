package cn.telvobex.feparks.model.event;

/** Asks the main screen to close. */
public class CloseEvent {
}
