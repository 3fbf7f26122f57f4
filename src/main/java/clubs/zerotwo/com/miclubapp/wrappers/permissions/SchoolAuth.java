/*
 * Empty Jackson target class; every JSON key it receives is skipped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.permissions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolAuth {
}
