package com.aliyun.clientinforeport;

/**
 * A plain stand-in for the player vendor's event-report parameters: the project only passes it
 * through.
 */
public class AlivcEventPublicParam {
}
