/*
 * Jackson target with no fields; all incoming properties are silently ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.publicsection.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPublicNews {
}
