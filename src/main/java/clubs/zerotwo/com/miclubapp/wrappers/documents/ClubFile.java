/*
 * Declares no fields, so Jackson skips every key of its JSON.
 */
package clubs.zerotwo.com.miclubapp.wrappers.documents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFile {
}
