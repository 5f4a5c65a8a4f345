package unnamed;

/**
 * One check-in rule: the device-id suffix it applies to, and the rule's type and value.
 */
public class SignInRecord {
    public String idSuffix;
    public Integer ruleType;
    public Integer ruleValue;
}
