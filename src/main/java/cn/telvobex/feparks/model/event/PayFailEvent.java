package cn.telvobex.feparks.model.event;

/** A payment failed or was cancelled. */
public class PayFailEvent {
}
