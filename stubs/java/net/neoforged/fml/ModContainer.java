// Stand-in for FML's ModContainer (not served here): a loaded mod; loading it reads its lang file.
package net.neoforged.fml;

import net.minecraft.locale.Language;

public class ModContainer {
    public ModContainer(String modId) {
        Language.load(modId);
    }
}
