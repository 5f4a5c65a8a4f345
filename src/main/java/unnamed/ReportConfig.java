package unnamed;

/**
 * The device's user/session status as the backend answers it (UserSessionManager), also cached as JSON:
 * the answer's status code, the token (its region code), the logged-in flag, priority and silent flags.
 */
public class ReportConfig {
    public int statusCode;
    public String token;
    public boolean loggedIn;
    public int priority;
    public boolean silent;
    public long timestamp;
    /** The user-info provider's verdict, once it has answered. */
    public Boolean enabledOverride;

    public boolean isEnabled() {
        return enabledOverride != null ? enabledOverride : loggedIn;
    }
}
