package com.calrelin.merchants.service;

import com.igexin.sdk.PushService;

/**
 * 继承个推 PushService
 */
public class DemoPushService extends PushService {


}
