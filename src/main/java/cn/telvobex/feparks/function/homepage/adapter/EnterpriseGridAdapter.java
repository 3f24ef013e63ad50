/*
 * Adds nothing to FunctionGridAdapter: enterprise cells are drawn by the same getView with the
 * same cell layout.
 */
package cn.telvobex.feparks.function.homepage.adapter;

import android.content.Context;

/** Grid cells of the park's enterprises (ModuleVOs): logo above name. */
public class EnterpriseGridAdapter extends FunctionGridAdapter {

    public EnterpriseGridAdapter(Context context, int style) {
        super(context, style);
    }
}
