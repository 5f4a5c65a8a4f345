package unnamed;

/**
 * Base of the services that ServiceLocator hands out; each is given the application.
 */
public interface BaseListener extends AppContextProvider {
}
