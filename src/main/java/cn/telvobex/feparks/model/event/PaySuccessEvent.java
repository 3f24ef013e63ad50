/*
 * Immutable event holding an int payment kind fixed at construction; subscribers branch on
 * getType().
 */
package cn.telvobex.feparks.model.event;

/** A payment went through; type tells which kind (3 = a scanned bill was paid). */
public class PaySuccessEvent {

    private final int type;

    public PaySuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
