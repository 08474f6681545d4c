package com.heytap.msp.push.service;

/**
 * Stand-in for OPPO's (Heytap) push data message service for older push versions (a vendor SDK no registry here
 * serves); like DataMessageCallbackService, nothing arrives on this machine.
 */
public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
