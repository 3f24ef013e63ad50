package cn.telvobex.feparks.model.event;

/** Asks the open pages to reload their data. */
public class RefreshEvent {
}
