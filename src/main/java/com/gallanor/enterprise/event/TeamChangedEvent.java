package com.gallanor.enterprise.event;

/**
 * 团队数据发生变化
 */
public class TeamChangedEvent {
}
