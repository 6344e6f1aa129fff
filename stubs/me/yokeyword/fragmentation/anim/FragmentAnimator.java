// Stand-in for me.yokeyword:fragmentation FragmentAnimator: the app sets no fragment animations,
// so this one carries none.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
