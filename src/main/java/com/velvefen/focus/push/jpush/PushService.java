package com.velvefen.focus.push.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * Empty subclass of JPush's JCommonService that adds no behavior.
 */
public class PushService extends JCommonService {
}
