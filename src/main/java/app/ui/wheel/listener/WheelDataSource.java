package app.ui.wheel.listener;

/**
 * Data source for a wheel view.
 */
public interface WheelDataSource {}
