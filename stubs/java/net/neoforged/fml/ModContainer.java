// Stand-in for FML's ModContainer (not served here): a loaded mod; loading it reads its lang file.
package net.neoforged.fml;

import net.minecraft.locale.Language;

public class ModContainer {
    private final String modId;

    public ModContainer(String modId) {
        this.modId = modId;
        Language.load(modId);
    }

    public String getModId() {
        return modId;
    }
}
