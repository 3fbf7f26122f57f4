/*
 * Robolectric tests of ClubContext's storage round trips: a member written through the
 * application's context is read back, and modules written as two separate lists come back as one
 * list sorted by position. The module helper builds minimal ClubAppModule rows so the second test
 * can control position alone.
 */
package clubs.zerotwo.com.miclubapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

@RunWith(RobolectricTestRunner.class)
public class ClubContextTest {

    private static ClubAppModule module(String id, int position) {
        ClubAppModule module = new ClubAppModule();
        module.id = id;
        module.name = "Module " + id;
        module.position = position;
        return module;
    }

    @Test
    public void aWrittenMemberIsReadBackFromTheDatabase() {
        ClubApplication app = (ClubApplication) RuntimeEnvironment.getApplication();
        // Before anything is written, reading the member gives null.
        assertNull(app.getContext().getMemberInfo(null));
        ClubMember member = new ClubMember();
        member.idMember = "77";
        member.memberName = "Ana";
        member.passportPhoto = "p.png";
        app.getContext().writeMemberInfo(member);

        // Reading through a separate ClubContext instance checks that the fields outlive the
        // instance that wrote them, not just an in-memory copy.
        ClubMember read = new ClubContext(app).getMemberInfo(null);
        assertEquals("77", read.idMember);
        assertEquals("Ana", read.memberName);
        assertEquals("p.png", read.passportPhoto);
    }

    @Test
    public void appModulesAreReadInPositionOrder() {
        ClubContext context = ((ClubApplication) RuntimeEnvironment.getApplication()).getContext();
        // Positions 3 and 1 go in the first list and 2 in the second, so a read sorted by position
        // must interleave them as b, c, a.
        context.writeAppModules(Arrays.asList(module("a", 3), module("b", 1)), Arrays.asList(module("c", 2)));

        List<ClubAppModule> modules = context.getAppModules();
        assertEquals(3, modules.size());
        assertEquals("b", modules.get(0).id);
        assertEquals("c", modules.get(1).id);
        // The module that came from the second list is read back tagged with SECTION_CENTER.
        assertEquals(ClubContext.SECTION_CENTER, modules.get(1).typeSection);
        assertEquals("a", modules.get(2).id);
    }
}
