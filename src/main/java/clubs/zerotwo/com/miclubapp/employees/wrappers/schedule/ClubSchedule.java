/*
 * Empty Jackson-bound holder; unknown JSON properties are skipped when reading it.
 */
package clubs.zerotwo.com.miclubapp.employees.wrappers.schedule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSchedule {
}
