package cn.telvobex.feparks.model.event;

/** The user followed or unfollowed someone. */
public class FollowChangedEvent {
}
