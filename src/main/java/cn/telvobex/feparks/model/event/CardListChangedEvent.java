package cn.telvobex.feparks.model.event;

/** A card was opened, topped up or otherwise changed; card screens reload. */
public class CardListChangedEvent {
}
