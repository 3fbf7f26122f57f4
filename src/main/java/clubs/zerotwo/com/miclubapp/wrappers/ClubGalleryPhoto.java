/*
 * A Jackson-bound type with no fields; every incoming JSON property is ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGalleryPhoto {
}
