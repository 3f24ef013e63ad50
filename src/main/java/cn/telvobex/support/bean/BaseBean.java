package cn.telvobex.support.bean;

import java.io.Serializable;

/** Base of plain data beans that may be passed in Intents or Bundles. */
public class BaseBean implements Serializable {
}
