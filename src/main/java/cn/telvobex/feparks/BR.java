package cn.telvobex.feparks;

/** Ids of the binding variables, as the data-binding build tool would generate them. */
public class BR {
    public static final int _all = 0;
    public static final int item = 57;
    public static final int serviceHall = 58;
}
