package unnamed;

/**
 * The type of QuabeliaMobileAuthModule's companion as Java sees it.
 */
public interface MobileAuthCompanion {
}
