// Stand-in for WeChat OpenSDK's ConstantsAPI: command types, and the extra naming a request's or response's type.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
    int COMMAND_OPEN_BUSINESS_VIEW = 26;
    /** Bundle key of the command type, in a request sent to WeChat and in a response it returns. */
    String EXTRA_TYPE = "wx_type";
}
