package cn.telvobex.feparks.function.personalhome;

/** Request codes of the screens started for a result by the main screen. */
public class ActivityRequest {

    /** The system screen that allows installing the downloaded update. */
    public static final int INSTALL_PERMISSION = 30;
}
