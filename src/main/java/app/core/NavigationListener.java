package app.core;

/**
 * 네비게이션 콜백 인터페이스
 */
public interface NavigationListener {
    void requestGoHome();

    void requestGoBack();
}
