package app.socket.task;

import java.util.EventListener;

// 空的监听器标记类
public class CtorMarker implements EventListener { }
