// Stand-in for the BlueJ host's extension API: not the real one.
package bluej.extensions2;

public class BlueJ
{
    private final BProject[] projects;
    private MenuGenerator menuGenerator;
    private PreferenceGenerator preferenceGenerator;

    /**
     * Fixed at construction, unlike BlueJ, where projects open and close.
     */
    public BlueJ(BProject... projects)
    {
        this.projects = projects;
    }

    public BProject[] getOpenProjects()
    {
        return projects.clone();
    }

    public void setMenuGenerator(MenuGenerator menuGenerator)
    {
        this.menuGenerator = menuGenerator;
    }

    public MenuGenerator getMenuGenerator()
    {
        return menuGenerator;
    }

    public void setPreferenceGenerator(PreferenceGenerator preferenceGenerator)
    {
        this.preferenceGenerator = preferenceGenerator;
    }

    public PreferenceGenerator getPreferenceGenerator()
    {
        return preferenceGenerator;
    }
}
